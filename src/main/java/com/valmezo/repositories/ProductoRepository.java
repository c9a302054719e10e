package com.valmezo.repositories;

import com.valmezo.models.Producto;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProductoRepository extends CrudRepository<Producto, String> {

    /**
     * Derived query walks into the embedded key's idProducto field, so it ignores the idPedido
     * half of the key; the same product may stand in several pedidos, so only the first is taken.
     */
    public Producto findFirstByProductoPKIdProducto(String id);

}
