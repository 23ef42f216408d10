/*
 * Spring Data JPA repository for ResourceSpecRelation rows, with derived queries that select and
 * delete relations by spec id.
 */
package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.ResourceSpecRelation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ResourceSpecRelationRepository extends JpaRepository<ResourceSpecRelation, Long> {

    void deleteBySpecId(Long specId);

    /**
     * Selects relations whose createDate is null and whose doneCode equals the argument.
     */
    List<ResourceSpecRelation> findByCreateDateIsNullAndAndDoneCode(String untreatedCode);

    void deleteBySpecIdIn(Iterable<Long> specIds);

    List<ResourceSpecRelation> findBySpecId(Long resourceSpecId);
}
