/*
 * Composite key for Producto that pairs the product id with its order id, so one product id can
 * appear in several orders. equals and hashCode compare both fields with null-safe Objects calls,
 * and Serializable is also expected of a JPA embedded id.
 */
package com.valmezo.models;

import java.io.Serializable;
import java.util.Objects;

import jakarta.persistence.Embeddable;

/**
 * Llave de un producto: su id y el del pedido al que pertenece.
 */
@Embeddable
public class ProductoPK implements Serializable {

    private String idProducto;

    private String idPedido;

    public ProductoPK() {
    }

    public ProductoPK(String idProducto, String idPedido) {
        this.idProducto = idProducto;
        this.idPedido = idPedido;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    /**
     * There is no setter: idPedido is set only by the two-argument constructor or by JPA on load.
     */
    public String getIdPedido() {
        return idPedido;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof ProductoPK)) {
            return false;
        }
        ProductoPK otro = (ProductoPK) o;
        return Objects.equals(idProducto, otro.idProducto) && Objects.equals(idPedido, otro.idPedido);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idProducto, idPedido);
    }

}
