/*
 * Manages producto rows whose key pairs an idProducto with the idPedido it belongs to, signalling
 * failures with IllegalArgumentException. crearProducto stores a copy under an existing pedido;
 * reads, updates and deletes find the row by idProducto alone through
 * findFirstByProductoPKIdProducto, so they act on the first match when that id appears under
 * several pedidos. listarProductos clears each product's pedido reference before returning.
 */
package com.valmezo.services;

import com.valmezo.models.Pedido;
import com.valmezo.models.Producto;
import com.valmezo.models.ProductoPK;
import com.valmezo.repositories.PedidoRepository;
import com.valmezo.repositories.ProductoRepository;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductoService {

    @Autowired
    private ProductoRepository productoRepository;

    @Autowired
    private PedidoRepository pedidoRepository;

    /**
     * The idProducto comes from the body and the idPedido from the path; unlike crearTransaccion,
     * no check is made that the idProducto is already in use.
     */
    public Producto crearProducto(String idPedido, Producto producto) throws Exception {

        Optional<Pedido> pedido =  pedidoRepository.findById(idPedido);

        if(pedido.isEmpty() || !pedido.isPresent()) {
            throw new IllegalArgumentException("GIVEN pedidoId DOES NOT EXIST");
        }

        ProductoPK productoPK = new ProductoPK(producto.getProductoPK().getIdProducto(), idPedido);
        // Only the five data fields are copied; the pedido reference stays null, the link resting
        // on the key.
        Producto nuevoProducto = new Producto(productoPK, producto.getNombre(), producto.getCosto(), producto.getTipo(), producto.getColor(), producto.getDetalles());
        nuevoProducto.setPedido(null);
        productoRepository.save(nuevoProducto);

        return nuevoProducto;
    }

    /**
     * Throws when no product is stored; pedido references are cleared on the returned objects and
     * not saved back.
     */
    public ArrayList<Producto> listarProductos() throws Exception {

        ArrayList<Producto> productos = (ArrayList<Producto>) productoRepository.findAll();
        if(productos.isEmpty()) {
            throw new IllegalArgumentException("NO HAY PRODUCTOS");
        }

        for(Producto producto : productos) {
            if(producto.getPedido() != null)
                producto.setPedido(null);
        }

        return productos;
    }

    public Producto obtenerProducto(String idProducto) throws Exception {

        // Lookup by idProducto alone; if that id exists under several pedidos, the first one is
        // returned.
        Producto producto = productoRepository.findFirstByProductoPKIdProducto(idProducto);
        if(producto == null) {
            throw new IllegalArgumentException("GIVEN productoId DOES NOT EXIST");
        }
        return producto;
    }

    /**
     * Keeps the stored row's idPedido, so a product cannot move to another pedido here; all five
     * data fields are replaced from the body, null values included.
     */
    public Producto actualizarProducto(String idProducto, Producto productoActualizado) throws Exception {

        Producto producto = productoRepository.findFirstByProductoPKIdProducto(idProducto);
        if(producto == null) {
            throw new IllegalArgumentException("GIVEN productoId DOES NOT EXIST");
        }

        ProductoPK productoPK = new ProductoPK(idProducto, producto.getProductoPK().getIdPedido()); 
        Producto result = new Producto(productoPK, productoActualizado.getNombre(), productoActualizado.getCosto(), productoActualizado.getTipo(), productoActualizado.getColor(), productoActualizado.getDetalles());
        result.setPedido(null);

        productoRepository.save(result);

        return result;
    }

    /**
     * Only the first match is deleted; rows with the same idProducto under other pedidos remain.
     */
    public Producto eliminarProducto(String idProducto) throws Exception {

        Producto producto = productoRepository.findFirstByProductoPKIdProducto(idProducto);
        if(producto == null) {
            throw new IllegalArgumentException("GIVEN productoId DOES NOT EXIST");
        }

        productoRepository.delete(producto);

        return producto;
    }

    /**
     * Same id scheme as PedidoService.generarId: a possibly negative long cut to at most 16
     * characters.
     */
    public static String generarId() {
        Long id = (new SecureRandom()).nextLong();
        return id.toString().substring(0, Math.min(16, id.toString().length()));
    }
}
