/*
 * JPA entity for an order. Both lists are the inverse side, mapped by the pedido field of Producto
 * and Transaccion, so the idPedido column lives in those tables. CascadeType.ALL carries persist,
 * merge and remove to the children, so a whole order with its lists can be saved in one call and
 * is deleted along with them.
 */
package com.valmezo.models;

import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

/**
 * Un pedido; sus productos y transacciones se guardan y se borran con él.
 */
@Entity
public class Pedido {

    @Id
    private String idPedido;

    private Integer noArticulos;

    private Double total;

    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<Producto> productoList;

    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<Transaccion> transaccionList;

    public Pedido() {
    }

    public Pedido(String idPedido) {
        this.idPedido = idPedido;
    }

    public Pedido(String idPedido, Integer noArticulos, Double total) {
        this.idPedido = idPedido;
        this.noArticulos = noArticulos;
        this.total = total;
    }

    public String getIdPedido() {
        return idPedido;
    }

    public Integer getNoArticulos() {
        return noArticulos;
    }

    public void setNoArticulos(Integer noArticulos) {
        this.noArticulos = noArticulos;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public List<Producto> getProductoList() {
        return productoList;
    }

    public void setProductoList(List<Producto> productoList) {
        this.productoList = productoList;
    }

    public List<Transaccion> getTransaccionList() {
        return transaccionList;
    }

    public void setTransaccionList(List<Transaccion> transaccionList) {
        this.transaccionList = transaccionList;
    }

}
