/*
 * JPA entity for one product of an order, keyed by ProductoPK. The pedido association reuses the
 * key's idPedido column with insertable and updatable set to false, so that column is written only
 * through the embedded key. @JsonIgnore keeps the order out of the JSON, which also stops the loop
 * Pedido.productoList to Producto.pedido when an order is serialized.
 */
package com.valmezo.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

/**
 * Un producto de un pedido; el pedido sale de la llave y no se escribe en JSON.
 */
@Entity
public class Producto {

    @EmbeddedId
    private ProductoPK productoPK;

    private String nombre;

    private Double costo;

    private String tipo;

    private String color;

    private String detalles;

    /**
     * Setting this field alone does not change the stored order; the key's idPedido decides it.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "idPedido", insertable = false, updatable = false)
    private Pedido pedido;

    public Producto() {
    }

    /**
     * Only the key is set; every other field stays null.
     */
    public Producto(ProductoPK productoPK) {
        this.productoPK = productoPK;
    }

    public Producto(ProductoPK productoPK, String nombre, Double costo, String tipo, String color, String detalles) {
        this.productoPK = productoPK;
        this.nombre = nombre;
        this.costo = costo;
        this.tipo = tipo;
        this.color = color;
        this.detalles = detalles;
    }

    public ProductoPK getProductoPK() {
        return productoPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Double getCosto() {
        return costo;
    }

    public void setCosto(Double costo) {
        this.costo = costo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDetalles() {
        return detalles;
    }

    public void setDetalles(String detalles) {
        this.detalles = detalles;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

}
