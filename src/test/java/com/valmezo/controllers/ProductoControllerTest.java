/*
 * HTTP tests for the product routes, each starting from the empty database that PruebaApi
 * provides. Orders are created first, because a product is only added under one. The tests check
 * that the order id comes from the path, that a product id is not unique across orders, and that
 * an update keeps the product in its order.
 */
package com.valmezo.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class ProductoControllerTest extends PruebaApi {

    /**
     * Adds a product with only idProducto in its key and asserts that the response key carries the
     * order id from the path.
     */
    void crearProducto(String idPedido, String idProducto) throws Exception {
        pedir(post("/pedidos/" + idPedido + "/productos"),
            "{\"productoPK\":{\"idProducto\":\"" + idProducto + "\"},\"nombre\":\"Taza\",\"costo\":10}")
            .andExpect(status().isOk()).andExpect(jsonPath("$.productoPK.idPedido").value(idPedido));
    }

    @Test
    void crearProductoEnSuPedido() throws Exception {
        String id = crearPedido();
        crearProducto(id, "P1");
        mvc.perform(get("/pedidos/" + id)).andExpect(jsonPath("$.productoList[0].productoPK.idProducto").value("P1"));
        // Posting to an unknown order fails with the order message, not a product one.
        esperarError(post("/pedidos/nada/productos").contentType("application/json").content("{\"productoPK\":{}}"),
            "GIVEN pedidoId DOES NOT EXIST");
    }

    @Test
    void listarProductos() throws Exception {
        esperarError(get("/productos"), "NO HAY PRODUCTOS");
        crearProducto(crearPedido(), "P1");
        crearProducto(crearPedido(), "P2");
        mvc.perform(get("/productos")).andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(2));
    }

    @Test
    void obtenerProducto() throws Exception {
        String id = crearPedido();
        crearProducto(id, "P1");
        mvc.perform(get("/productos/P1")).andExpect(status().isOk())
            .andExpect(jsonPath("$.nombre").value("Taza")).andExpect(jsonPath("$.productoPK.idPedido").value(id));
    }

    @Test
    void actualizarProductoConservaSuPedido() throws Exception {
        String id = crearPedido();
        crearProducto(id, "P1");
        // The body has no productoPK; the list still holds one row with the original order, so the
        // update changed that row instead of adding another.
        pedir(put("/productos/P1"), "{\"nombre\":\"Vaso\",\"costo\":7}").andExpect(status().isOk());
        mvc.perform(get("/productos")).andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].nombre").value("Vaso")).andExpect(jsonPath("$[0].costo").value(7.0))
            .andExpect(jsonPath("$[0].productoPK.idPedido").value(id));
    }

    /**
     * El mismo producto en dos pedidos: cada DELETE borra uno.
     */
    @Test
    void eliminarProducto() throws Exception {
        // The composite key lets both rows exist; the final GET shows that no P1 remains after two
        // deletes.
        crearProducto(crearPedido(), "P1");
        crearProducto(crearPedido(), "P1");
        mvc.perform(delete("/productos/P1")).andExpect(status().isOk());
        mvc.perform(delete("/productos/P1")).andExpect(status().isOk());
        esperarError(get("/productos/P1"), "GIVEN productoId DOES NOT EXIST");
    }

}
