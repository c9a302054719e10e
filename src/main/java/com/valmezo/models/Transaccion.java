/*
 * JPA entity for a payment on an order, keyed by TransaccionPK and built like Producto. The pedido
 * association shares the key's idPedido column but is neither inserted nor updated through it.
 * @JsonIgnore keeps it out of responses, so serialization does not loop back through
 * Pedido.transaccionList. fechaDeCompra is stored as plain text, with no date parsing.
 */
package com.valmezo.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

/**
 * Un pago de un pedido; el pedido sale de la llave y no se escribe en JSON.
 */
@Entity
public class Transaccion {

    @EmbeddedId
    private TransaccionPK transaccionPK;

    private String fechaDeCompra;

    private String clienteComprador;

    private String correoClienteComprador;

    private String token;

    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "idPedido", insertable = false, updatable = false)
    private Pedido pedido;

    public Transaccion() {
    }

    /**
     * Builds the key from both ids; the payment fields stay null.
     */
    public Transaccion(String idtransaccion, String idPedido) {
        this.transaccionPK = new TransaccionPK(idtransaccion, idPedido);
    }

    public TransaccionPK getTransaccionPK() {
        return transaccionPK;
    }

    /**
     * Unlike in Producto, the key can be replaced after construction; a body sent without
     * transaccionPK leaves it null until something sets it.
     */
    public void setTransaccionPK(TransaccionPK transaccionPK) {
        this.transaccionPK = transaccionPK;
    }

    public String getFechaDeCompra() {
        return fechaDeCompra;
    }

    public void setFechaDeCompra(String fechaDeCompra) {
        this.fechaDeCompra = fechaDeCompra;
    }

    public String getClienteComprador() {
        return clienteComprador;
    }

    public void setClienteComprador(String clienteComprador) {
        this.clienteComprador = clienteComprador;
    }

    public String getCorreoClienteComprador() {
        return correoClienteComprador;
    }

    public void setCorreoClienteComprador(String correoClienteComprador) {
        this.correoClienteComprador = correoClienteComprador;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

}
