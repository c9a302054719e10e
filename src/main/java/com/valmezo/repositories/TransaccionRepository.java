package com.valmezo.repositories;

import com.valmezo.models.Transaccion;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TransaccionRepository extends CrudRepository<Transaccion, String> {

    /**
     * Derived query on the embedded key's idtransaccion field only; the pedido half of the key is
     * not matched, so where that id stands in several pedidos only the first is taken.
     */
    public Transaccion findFirstByTransaccionPKIdtransaccion(String id);

}
