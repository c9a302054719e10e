/*
 * HTTP tests for the /pedidos routes, run through PruebaApi so each test starts from an empty
 * database and goes through MockMvc. They cover both creation routes, listing, lookup, update and
 * delete. Results are checked with follow-up GETs, apart from one repository count that shows a
 * failed create left nothing behind.
 */
package com.valmezo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class PedidoControllerTest extends PruebaApi {

    /**
     * One product and one transaction whose keys omit idPedido, so any idPedido seen later came
     * from the server; the transaction has no key at all.
     */
    static final String PEDIDO_COMPLETO = """
        {"noArticulos":1,"total":10,
         "productoList":[{"productoPK":{"idProducto":"P1"},"nombre":"Taza","costo":10}],
         "transaccionList":[{"clienteComprador":"Ana","token":"tk"}]}""";

    String crearPedidoTransaccion() throws Exception {
        return crearPedido("/pedidos/transaccion", PEDIDO_COMPLETO);
    }

    @Test
    void crearPedidoGuardaCuentaYTotal() throws Exception {
        String id = crearPedido();
        // The values come from PruebaApi's default body: noArticulos 2, total 30.5.
        mvc.perform(get("/pedidos/" + id)).andExpect(status().isOk())
            .andExpect(jsonPath("$.noArticulos").value(2)).andExpect(jsonPath("$.total").value(30.5));
    }

    @Test
    void crearPedidoTransaccionLlevaElIdNuevoAProductoYTransaccion() throws Exception {
        String id = crearPedidoTransaccion();
        mvc.perform(get("/pedidos/" + id)).andExpect(status().isOk())
            .andExpect(jsonPath("$.productoList[0].productoPK.idProducto").value("P1"))
            .andExpect(jsonPath("$.productoList[0].productoPK.idPedido").value(id))
            .andExpect(jsonPath("$.transaccionList[0].transaccionPK.idPedido").value(id))
            .andExpect(jsonPath("$.transaccionList[0].clienteComprador").value("Ana"));
    }

    @Test
    void crearPedidoTransaccionSinProductosNoGuardaNada() throws Exception {
        // An empty productoList must be refused; a count of 0 after PruebaApi emptied the table
        // shows that the order itself was not written either.
        pedir(post("/pedidos/transaccion"), "{\"productoList\":[],\"transaccionList\":[{}]}")
            .andExpect(status().isBadRequest()).andExpect(content().string("NO HAY PRODUCTOS"));
        assertEquals(0, pedidoRepository.count());
    }

    @Test
    void listarPedidosSinSusListas() throws Exception {
        // Listing an empty table is an error, not an empty array.
        esperarError(get("/pedidos"), "SIN PEDIDOS");
        crearPedido();
        crearPedidoTransaccion();
        // Of the two orders, one was created with lists, yet no listed order shows products or
        // transactions, so listing returns orders without their children.
        mvc.perform(get("/pedidos")).andExpect(status().isOk())
            .andExpect(jsonPath("$.length()").value(2))
            .andExpect(jsonPath("$[*].productoList[*]").isEmpty())
            .andExpect(jsonPath("$[*].transaccionList[*]").isEmpty());
    }

    @Test
    void obtenerPedidoInexistente() throws Exception {
        esperarError(get("/pedidos/nada"), "GIVEN pedidoId DOES NOT EXIST");
    }

    @Test
    void actualizarPedidoSeVeEnElSiguienteGet() throws Exception {
        String id = crearPedido();
        // The body carries no idPedido; the path supplies it.
        pedir(put("/pedidos/" + id), "{\"noArticulos\":5,\"total\":99.9}").andExpect(status().isOk());
        mvc.perform(get("/pedidos/" + id)).andExpect(jsonPath("$.noArticulos").value(5))
            .andExpect(jsonPath("$.total").value(99.9));
    }

    @Test
    void eliminarPedidoBorraSusTransacciones() throws Exception {
        String id = crearPedidoTransaccion();
        // The response echoes the deleted order, and the later transaction-list error shows the
        // cascade removed its child.
        mvc.perform(delete("/pedidos/" + id)).andExpect(status().isOk())
            .andExpect(jsonPath("$.idPedido").value(id));
        esperarError(get("/pedidos/" + id), "GIVEN pedidoId DOES NOT EXIST");
        esperarError(get("/transacciones"), "NO HAY TRANSACCIONES");
    }

}
