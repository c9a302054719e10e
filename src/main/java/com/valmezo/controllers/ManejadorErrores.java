package com.valmezo.controllers;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Los servicios avisan de un id inexistente o una lista vacía con IllegalArgumentException: el
 * cliente recibe su mensaje con 400.
 */
@RestControllerAdvice
public class ManejadorErrores {

    /**
     * Only IllegalArgumentException becomes a 400 here; any other exception keeps Spring's default
     * handling.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<String> manejar(IllegalArgumentException e) {
        // The body is the bare message, which the tests compare as plain text.
        return ResponseEntity.badRequest().body(e.getMessage());
    }

}
