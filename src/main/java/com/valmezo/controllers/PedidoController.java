/*
 * Exposes create, list, read, update and delete for orders under /pedidos, passing each request
 * body or path id straight to PedidoService and returning its Pedido as JSON. There are two
 * creation routes: the plain POST, and /pedidos/transaccion, which the tests use for an order that
 * carries its product and transaction lists. An IllegalArgumentException thrown below reaches
 * ManejadorErrores and comes back as a 400 with its message as the body.
 */
package com.valmezo.controllers;

import com.valmezo.models.Pedido;
import com.valmezo.services.PedidoService;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pedidos")
public class PedidoController {

    @Autowired
    private PedidoService pedidoService;

    @PostMapping
    public Pedido crearPedido(@RequestBody Pedido pedido) {
        return pedidoService.crearPedido(pedido);
    }

    /**
     * The tests expect the new order id to be copied into each nested product and transaction key,
     * and an empty product list to be refused without saving anything.
     */
    @PostMapping("/transaccion")
    public Pedido crearPedidoTransaccion(@RequestBody Pedido pedido) throws Exception {
        return pedidoService.crearPedidoTransaccion(pedido);
    }

    /**
     * With no orders stored, the tests expect a 400 here rather than an empty array.
     */
    @GetMapping
    public ArrayList<Pedido> listarPedidos() throws Exception {
        return pedidoService.listarPedidos();
    }

    @GetMapping("/{id}")
    public Pedido obtenerPedidoPorId(@PathVariable String id) throws Exception {
        return pedidoService.obtenerPedidoPorId(id);
    }

    @PutMapping("/{id}")
    public Pedido actualizarPedido(@PathVariable String id, @RequestBody Pedido pedido) throws Exception {
        return pedidoService.actualizarPedido(id, pedido);
    }

    @DeleteMapping("/{id}")
    public Pedido eliminarPedido(@PathVariable String id) throws Exception {
        return pedidoService.eliminarPedido(id);
    }

}
