package com.valmezo.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.valmezo.repositories.PedidoRepository;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base de las pruebas HTTP: la aplicación entera contra la base valmezo_test
 * (src/test/resources/config), vaciada antes de cada prueba.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class PruebaApi {

    @Autowired
    MockMvc mvc;

    @Autowired
    PedidoRepository pedidoRepository;

    /**
     * Runs before each test, so counts and "none found" errors always start from an empty base.
     */
    @BeforeEach
    void vaciar() {
        // Borrar los pedidos borra también sus productos y transacciones.
        pedidoRepository.deleteAll();
    }

    ResultActions pedir(MockHttpServletRequestBuilder peticion, String json) throws Exception {
        return mvc.perform(peticion.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Default pedido: 2 articles and a total of 30.5, which crearPedidoGuardaCuentaYTotal reads
     * back.
     */
    String crearPedido() throws Exception {
        return crearPedido("/pedidos", "{\"noArticulos\":2,\"total\":30.5}");
    }

    /**
     * POST del pedido a la ruta; devuelve el id que le dio el servicio.
     */
    String crearPedido(String ruta, String json) throws Exception {
        String respuesta = pedir(post(ruta), json).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // The id is read from the response because the request body never sends one.
        return JsonPath.read(respuesta, "$.idPedido");
    }

    /**
     * Checks both the 400 status and the exact message body written by ManejadorErrores.
     */
    void esperarError(MockHttpServletRequestBuilder peticion, String mensaje) throws Exception {
        mvc.perform(peticion).andExpect(status().isBadRequest()).andExpect(content().string(mensaje));
    }

}
