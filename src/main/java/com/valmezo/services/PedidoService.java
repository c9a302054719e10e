/*
 * Creates, reads, replaces and deletes Pedido rows, signalling missing input or records with
 * IllegalArgumentException. New ids come from generarId and are redrawn until no stored pedido, or
 * for transactions no stored transaction, already has them. crearPedidoTransaccion copies the
 * first product and rekeys the first transaction under the new pedido id, then stores all of it
 * with one save of the pedido.
 */
package com.valmezo.services;

import com.valmezo.models.Pedido;
import com.valmezo.models.Producto;
import com.valmezo.models.ProductoPK;
import com.valmezo.models.Transaccion;
import com.valmezo.models.TransaccionPK;
import com.valmezo.repositories.PedidoRepository;
import com.valmezo.repositories.TransaccionRepository;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PedidoService {

    @Autowired
    private PedidoRepository pedidoRepository;

    /**
     * Used only for transaction id clash checks.
     */
    @Autowired
    private TransaccionRepository transaccionRepository;

    /**
     * Only noArticulos and total come from the input; the saved pedido has both child lists null.
     */
    public Pedido crearPedido(Pedido pedido) {
        String idPedido = generarId();
        Pedido pedidoExistente = pedidoRepository.findByIdPedido(idPedido);

        // Redraws until findByIdPedido returns null, so the id matches no pedido stored at the
        // time of the check; there is no retry limit.
        while(pedidoExistente != null) {
            idPedido = generarId();
            pedidoExistente = pedidoRepository.findByIdPedido(idPedido);
        }
        Pedido nuevoPedido = new Pedido(idPedido);
        nuevoPedido.setProductoList(null);
        nuevoPedido.setNoArticulos(pedido.getNoArticulos());
        nuevoPedido.setTotal(pedido.getTotal());
        nuevoPedido.setTransaccionList(null);
        pedidoRepository.save(nuevoPedido);
        
        return nuevoPedido;
    }

    /**
     * Needs at least one product and one transaction in the input and throws before any save
     * otherwise; products after the first are dropped.
     */
    public Pedido crearPedidoTransaccion(Pedido pedido) throws Exception {
        String idPedido = generarId();
        Pedido pedidoExistente = pedidoRepository.findByIdPedido(idPedido);

        while(pedidoExistente != null) {
            idPedido = generarId();
            pedidoExistente = pedidoRepository.findByIdPedido(idPedido);
        }

        Pedido nuevoPedido = new Pedido(idPedido);
        nuevoPedido.setNoArticulos(pedido.getNoArticulos());
        nuevoPedido.setTotal(pedido.getTotal());

        // Only the first product is kept; an empty or absent list counts as no product.
        Producto productoE = pedido.getProductoList() == null || pedido.getProductoList().isEmpty() ? null : pedido.getProductoList().get(0);

        if(productoE == null) {
            throw new IllegalArgumentException("NO HAY PRODUCTOS");
        }

        // Pairs the caller's idProducto with the fresh idPedido; any idPedido in the caller's
        // product key is ignored.
        ProductoPK productoPK =  new ProductoPK(productoE.getProductoPK().getIdProducto(), idPedido);
        Producto nuevoProducto = new Producto(productoPK);
        nuevoProducto.setColor(productoE.getColor());
        nuevoProducto.setCosto(productoE.getCosto());
        nuevoProducto.setDetalles(productoE.getDetalles());
        nuevoProducto.setNombre(productoE.getNombre());
        nuevoProducto.setTipo(productoE.getTipo());
        // The back reference stays null; the product is tied to the pedido only by idPedido in its
        // key.
        nuevoProducto.setPedido(null);

        List<Producto> productos = new ArrayList<Producto>();
        productos.add(nuevoProducto);
        nuevoPedido.setProductoList(productos);

        List<Transaccion> transacciones = pedido.getTransaccionList();
        Transaccion transaccion = transacciones == null || transacciones.isEmpty() ? null : transacciones.get(0);

        if(transaccion == null) {
            throw new IllegalArgumentException("NO HAY TRANSACCIONES");
        }

        // Checked by idtransaccion alone, so the new id is unused under every pedido, not just
        // this one.
        String idTransaccion = generarId();
        Transaccion transaccionExistente = transaccionRepository.findFirstByTransaccionPKIdtransaccion(idTransaccion);

        while(transaccionExistente != null) {
            idTransaccion = generarId();
            transaccionExistente = transaccionRepository.findFirstByTransaccionPKIdtransaccion(idTransaccion);
        }

        TransaccionPK transaccionPK = new TransaccionPK(idTransaccion, idPedido);
        transaccion.setTransaccionPK(transaccionPK);
        transaccion.setPedido(null);
        // The caller's transaction and list are reused: only entry 0 is rekeyed, while its other
        // fields and any later entries stay as sent.
        transacciones.set(0, transaccion);
        nuevoPedido.setTransaccionList(transacciones);

        // Products and transactions reach storage only inside this one save of the pedido; no
        // separate save is made for them.
        pedidoRepository.save(nuevoPedido);

        return nuevoPedido;
    }


    /**
     * Throws when no pedido is stored, so an empty list is never returned.
     */
    public ArrayList<Pedido> listarPedidos() throws Exception {

        ArrayList<Pedido> listaPedidos = (ArrayList<Pedido>) pedidoRepository.findAll();
        if(listaPedidos.isEmpty())
            throw new IllegalArgumentException("SIN PEDIDOS");

        // Both child lists are set to null on the returned objects only; no save follows.
        for(Pedido pedido : listaPedidos) {
            if(pedido.getProductoList() != null) {
                pedido.setProductoList(null);
            }
        }

        for(Pedido pedido : listaPedidos) {
            if(pedido.getTransaccionList() != null) {
                pedido.setTransaccionList(null);
            }
        }

        return listaPedidos;
    }

    public Pedido obtenerPedidoPorId(String id) throws Exception {

        Pedido pedido = pedidoRepository.findByIdPedido(id);
        if(pedido == null)
            throw new IllegalArgumentException("GIVEN pedidoId DOES NOT EXIST");
        return pedido;
    }

    /**
     * Replaces rather than merges: noArticulos, total and both lists come from pedidoActualizado,
     * so values it leaves null overwrite stored ones, and the path id wins over any id in the
     * body.
     */
    public Pedido actualizarPedido(String id, Pedido pedidoActualizado) throws Exception {

        Pedido pedido = pedidoRepository.findByIdPedido(id);
        if(pedido == null)
            throw new IllegalArgumentException("GIVEN pedidoId DOES NOT EXIST");

        Pedido result = new Pedido(id, pedidoActualizado.getNoArticulos(), pedidoActualizado.getTotal());
        result.setProductoList(pedidoActualizado.getProductoList());
        result.setTransaccionList(pedidoActualizado.getTransaccionList());

        pedidoRepository.save(result);

        return result;
    }

    public Pedido eliminarPedido(String id) throws Exception {

        Pedido pedido = pedidoRepository.findByIdPedido(id);
        if(pedido == null)
            throw new IllegalArgumentException("GIVEN pedidoId DOES NOT EXIST");

        pedidoRepository.delete(pedido);

        return pedido;
    }

    /**
     * A fresh SecureRandom is made on each call; the result is a decimal string that may start
     * with '-'.
     */
    public static String generarId() {
        Long id = (new SecureRandom()).nextLong();
        // Keeps the first 16 characters, e.g. "-1234567890123456789" becomes "-123456789012345"; a
        // shorter value is kept whole.
        return id.toString().substring(0, Math.min(16, id.toString().length()));
    }

}
