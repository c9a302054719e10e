/*
 * Transaction routes follow the same pattern as the product ones. A POST under
 * /pedidos/{idPedido}/transacciones binds the new payment to that order, and the
 * /transacciones/{idTransaccion} routes address it by its own id alone. Handlers only delegate to
 * TransaccionService, whose IllegalArgumentException messages become 400 responses through
 * ManejadorErrores.
 */
package com.valmezo.controllers;

import com.valmezo.models.Transaccion;
import com.valmezo.services.TransaccionService;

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
public class TransaccionController {

    @Autowired
    private TransaccionService transaccionService;

    /**
     * The tests expect a second POST that reuses an existing idtransaccion in the same order to be
     * refused with 400.
     */
    @PostMapping("/pedidos/{idPedido}/transacciones")
    public Transaccion crearTransaccion(@PathVariable String idPedido, @RequestBody Transaccion transaccion) throws Exception {
        return transaccionService.crearTransaccion(idPedido, transaccion);
    }

    @GetMapping("/transacciones")
    public ArrayList<Transaccion> listarTransacciones() throws Exception {
        return transaccionService.listarTransacciones();
    }

    @GetMapping("/transacciones/{idTransaccion}")
    public Transaccion obtenerTransaccion(@PathVariable String idTransaccion) throws Exception {
        return transaccionService.obtenerTransaccion(idTransaccion);
    }

    /**
     * The body may omit transaccionPK: the id comes from the path and, according to the tests, the
     * order is kept from the stored row.
     */
    @PutMapping("/transacciones/{idTransaccion}")
    public Transaccion actualizarTransaccion(@PathVariable String idTransaccion, @RequestBody Transaccion transaccion) throws Exception {
        return transaccionService.actualizarTransaccion(idTransaccion, transaccion);
    }

    @DeleteMapping("/transacciones/{idTransaccion}")
    public Transaccion eliminarTransaccion(@PathVariable String idTransaccion) throws Exception {
        return transaccionService.eliminarTransaccion(idTransaccion);
    }

}
