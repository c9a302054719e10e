/*
 * Composite key for Transaccion: the transaction id plus its order id. They are compared field by
 * field with a null-safe equals and a matching hashCode, so two keys with the same pair identify
 * the same entity. Serializable and value equality are what JPA expects of an embedded id.
 */
package com.valmezo.models;

import java.io.Serializable;
import java.util.Objects;

import jakarta.persistence.Embeddable;

/**
 * Llave de una transacción: su id y el del pedido al que pertenece.
 */
@Embeddable
public class TransaccionPK implements Serializable {

    private String idtransaccion;

    private String idPedido;

    public TransaccionPK() {
    }

    public TransaccionPK(String idtransaccion, String idPedido) {
        this.idtransaccion = idtransaccion;
        this.idPedido = idPedido;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    /**
     * Read-only after construction; only the two-argument constructor or JPA sets it.
     */
    public String getIdPedido() {
        return idPedido;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof TransaccionPK)) {
            return false;
        }
        TransaccionPK otra = (TransaccionPK) o;
        return Objects.equals(idtransaccion, otra.idtransaccion) && Objects.equals(idPedido, otra.idPedido);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idtransaccion, idPedido);
    }

}
