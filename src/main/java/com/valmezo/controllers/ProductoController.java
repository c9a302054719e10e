/*
 * Product routes have two roots. Creation is nested under /pedidos/{idPedido}, so the owning order
 * comes from the path. Reads, updates and deletes use /productos/{idProducto} with only the
 * product id. Each handler forwards to ProductoService and returns its result as JSON.
 */
package com.valmezo.controllers;

import com.valmezo.models.Producto;
import com.valmezo.services.ProductoService;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ProductoController {

    @Autowired
    private ProductoService productoService;

    @PostMapping("/pedidos/{idPedido}/productos")
    public Producto crearProducto(@PathVariable String idPedido, @RequestBody Producto producto) throws Exception {
        return productoService.crearProducto(idPedido, producto);
    }

    @GetMapping("/productos")
    public ArrayList<Producto> listarProductos() throws Exception {
        return productoService.listarProductos();
    }

    /**
     * The path gives only idProducto, but ProductoPK also holds idPedido, so one product id may
     * exist under several orders; the tests delete such duplicates one call at a time.
     */
    @GetMapping("/productos/{idProducto}")
    public Producto obtenerProducto(@PathVariable String idProducto) throws Exception {
        return productoService.obtenerProducto(idProducto);
    }

    @PutMapping("/productos/{idProducto}")
    public Producto actualizarProducto(@PathVariable String idProducto, @RequestBody Producto producto) throws Exception {
        return productoService.actualizarProducto(idProducto, producto);
    }

    @DeleteMapping("/productos/{idProducto}")
    public Producto eliminarProducto(@PathVariable String idProducto) throws Exception {
        return productoService.eliminarProducto(idProducto);
    }

}
