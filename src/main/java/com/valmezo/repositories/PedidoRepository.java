/*
 * Spring Data repository storing Pedido entities under String ids; findByIdPedido returns null
 * when nothing matches.
 */
package com.valmezo.repositories;

import com.valmezo.models.Pedido;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PedidoRepository extends CrudRepository<Pedido, String> {

    public Pedido findByIdPedido(String id);

}
