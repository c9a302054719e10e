/*
 * Manages transactions whose key pairs an idtransaccion with an idPedido, signalling failures with
 * IllegalArgumentException. crearTransaccion stores a transaction under an existing pedido after
 * checking its id is unused; reads, updates and deletes find it by idtransaccion alone through
 * findFirstByTransaccionPKIdtransaccion, taking the first match. listarTransacciones clears each
 * transaction's pedido reference before returning.
 */
package com.valmezo.services;

import com.valmezo.models.Pedido;
import com.valmezo.models.Transaccion;
import com.valmezo.repositories.PedidoRepository;
import com.valmezo.repositories.TransaccionRepository;

import java.util.ArrayList;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TransaccionService {

    @Autowired
    private TransaccionRepository transaccionRepository;

    @Autowired
    private PedidoRepository pedidoRepository;

    /**
     * The body must carry a transaccionPK, as its idtransaccion is read without a null check;
     * nothing is saved before both existence checks pass.
     */
    public Transaccion crearTransaccion(String idPedido, Transaccion transaccion) throws Exception {

        Optional<Pedido> pedido =  pedidoRepository.findById(idPedido);

        if(pedido.isEmpty() || !pedido.isPresent()) {
            throw new IllegalArgumentException("GIVEN pedidoId DOES NOT EXIST");
        }

        // The transaction id comes from the body and the pedido id from the path; an id already in
        // use, under any pedido, is refused, as every lookup goes by that id alone.
        if(transaccionRepository.findFirstByTransaccionPKIdtransaccion(transaccion.getTransaccionPK().getIdtransaccion()) != null) {
            throw new IllegalArgumentException("GIVEN transaccionId ALREADY EXISTS");
        }
        // Only fechaDeCompra, clienteComprador, correoClienteComprador and token are copied from
        // the body, and the pedido reference stays null.
        Transaccion nuevaTransaccion = new Transaccion(transaccion.getTransaccionPK().getIdtransaccion(), idPedido);
        nuevaTransaccion.setFechaDeCompra(transaccion.getFechaDeCompra());
        nuevaTransaccion.setClienteComprador(transaccion.getClienteComprador());
        nuevaTransaccion.setCorreoClienteComprador(transaccion.getCorreoClienteComprador());
        nuevaTransaccion.setToken(transaccion.getToken());
        nuevaTransaccion.setPedido(null);
        transaccionRepository.save(nuevaTransaccion);

        return nuevaTransaccion;
    }

    /**
     * Throws when none is stored; pedido references are cleared on the returned objects and not
     * saved back.
     */
    public ArrayList<Transaccion> listarTransacciones() throws Exception {

        ArrayList<Transaccion> transacciones = (ArrayList<Transaccion>) transaccionRepository.findAll();
        if(transacciones.isEmpty()) {
            throw new IllegalArgumentException("NO HAY TRANSACCIONES");
        }

        for(Transaccion transaccion : transacciones) {
            if(transaccion.getPedido() != null)
                transaccion.setPedido(null);
        }

        return transacciones;
    }

    /**
     * Returns the first match with its pedido reference as loaded, unlike listarTransacciones.
     */
    public Transaccion obtenerTransaccion(String idTransaccion) throws Exception {

        Transaccion transaccion = transaccionRepository.findFirstByTransaccionPKIdtransaccion(idTransaccion);
        if(transaccion == null) {
            throw new IllegalArgumentException("GIVEN transaccionId DOES NOT EXIST");
        }
        return transaccion;
    }

    /**
     * Keeps the stored idPedido, so the transaction stays under its pedido; the four data fields
     * are replaced from the body, nulls included.
     */
    public Transaccion actualizarTransaccion(String idTransaccion, Transaccion transaccionActualizada) throws Exception {

        Transaccion transaccion = transaccionRepository.findFirstByTransaccionPKIdtransaccion(idTransaccion);
        if(transaccion == null) {
            throw new IllegalArgumentException("GIVEN transaccionId DOES NOT EXIST");
        }

        Transaccion result = new Transaccion(idTransaccion, transaccion.getTransaccionPK().getIdPedido());
        result.setFechaDeCompra(transaccionActualizada.getFechaDeCompra());
        result.setClienteComprador(transaccionActualizada.getClienteComprador());
        result.setCorreoClienteComprador(transaccionActualizada.getCorreoClienteComprador());
        result.setToken(transaccionActualizada.getToken());
        result.setPedido(null);

        transaccionRepository.save(result);

        return result;
    }

    /**
     * Deletes only the first match and returns it as read before deletion; any other rows with
     * that id remain.
     */
    public Transaccion eliminarTransaccion(String idTransaccion) throws Exception {

        Transaccion transaccion = transaccionRepository.findFirstByTransaccionPKIdtransaccion(idTransaccion);
        if(transaccion == null) {
            throw new IllegalArgumentException("GIVEN transaccionId DOES NOT EXIST");
        }

        transaccionRepository.delete(transaccion);

        return transaccion;
    }

}
