/*
 * HTTP tests for the transaction routes over PruebaApi's emptied database and MockMvc. Each test
 * creates an order, then a transaction under it, and checks the results through GET responses.
 * They cover the order id taken from the path, duplicate ids being refused, updates with no key in
 * the body, and deletion.
 */
package com.valmezo.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class TransaccionControllerTest extends PruebaApi {

    /**
     * Sends a key with only idtransaccion plus a buyer and token, and asserts that the response
     * key gained the order id from the path.
     */
    void crearTransaccion(String idPedido, String idtransaccion) throws Exception {
        pedir(post("/pedidos/" + idPedido + "/transacciones"),
            "{\"transaccionPK\":{\"idtransaccion\":\"" + idtransaccion + "\"},\"clienteComprador\":\"Luis\",\"token\":\"a1\"}")
            .andExpect(status().isOk()).andExpect(jsonPath("$.transaccionPK.idPedido").value(idPedido));
    }

    @Test
    void crearTransaccionEnSuPedido() throws Exception {
        String id = crearPedido();
        crearTransaccion(id, "T1");
        // A second T1 in the same order, with another buyer, is refused; the follow-up GET shows
        // the stored row still has the first buyer, Luis.
        esperarError(post("/pedidos/" + id + "/transacciones").contentType("application/json")
            .content("{\"transaccionPK\":{\"idtransaccion\":\"T1\"},\"clienteComprador\":\"Eva\"}"), "GIVEN transaccionId ALREADY EXISTS");
        mvc.perform(get("/pedidos/" + id)).andExpect(jsonPath("$.transaccionList[0].transaccionPK.idtransaccion").value("T1"))
            .andExpect(jsonPath("$.transaccionList[0].clienteComprador").value("Luis"));
    }

    @Test
    void listarTransacciones() throws Exception {
        // T1 and T2 are in separate orders, and the flat /transacciones list counts both.
        crearTransaccion(crearPedido(), "T1");
        crearTransaccion(crearPedido(), "T2");
        mvc.perform(get("/transacciones")).andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(2));
    }

    @Test
    void obtenerTransaccion() throws Exception {
        String id = crearPedido();
        crearTransaccion(id, "T1");
        // A lookup by idtransaccion alone still returns the stored order id in the key.
        mvc.perform(get("/transacciones/T1")).andExpect(status().isOk())
            .andExpect(jsonPath("$.clienteComprador").value("Luis")).andExpect(jsonPath("$.transaccionPK.idPedido").value(id));
    }

    /**
     * El cuerpo no trae transaccionPK: el id va en la ruta y el pedido sale de la fila guardada.
     */
    @Test
    void actualizarTransaccionSinLlaveEnElCuerpo() throws Exception {
        String id = crearPedido();
        crearTransaccion(id, "T1");
        pedir(put("/transacciones/T1"), "{\"clienteComprador\":\"Eva\",\"token\":\"b2\"}").andExpect(status().isOk());
        // A length of 1 shows the PUT changed the existing row instead of creating a second one,
        // and the idPedido check shows the stored order was kept.
        mvc.perform(get("/transacciones")).andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].clienteComprador").value("Eva")).andExpect(jsonPath("$[0].token").value("b2"))
            .andExpect(jsonPath("$[0].transaccionPK.idPedido").value(id));
    }

    @Test
    void eliminarTransaccion() throws Exception {
        crearTransaccion(crearPedido(), "T1");
        // After the delete, a lookup by the same id returns the not-found message.
        mvc.perform(delete("/transacciones/T1")).andExpect(status().isOk());
        esperarError(get("/transacciones/T1"), "GIVEN transaccionId DOES NOT EXIST");
    }

}
