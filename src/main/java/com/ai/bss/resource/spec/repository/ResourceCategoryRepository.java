/*
 * Spring Data JPA repository for ResourceCategory that also supports Specification queries and
 * caches single categories and child-category lists. Reads fill the "category",
 * "categorysByUpCategoryId", "resCategoryByUpCategoryId" and "resCategoryNoUpCategoryId" caches.
 * Each save or delete removes just that entity's "category" entry but clears all the list caches,
 * since any list may contain the changed row.
 */
package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.ResourceCategory;

import java.io.Serializable;
import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ResourceCategoryRepository extends JpaRepository<ResourceCategory, Serializable>, JpaSpecificationExecutor<ResourceCategory> {

    /**
     * The cache key is the id, which matches the "#p0.id" key that save and delete evict.
     */
    @Cacheable(cacheNames = "category", key = "#p0")
    ResourceCategory findById(Long id);

    /**
     * Derived query with no dataStatus filter, so unlike the query methods below it also returns
     * children that are not in status '1'.
     */
    @Cacheable(cacheNames = "categorysByUpCategoryId", key = "#p0")
    List<ResourceCategory> findByUpCategoryId(Long upCategoryId);

    /**
     * Only the saved category's own id entry is removed, but every parent-keyed list is cleared,
     * because a change to upCategoryId can move the row from one parent's list to another's.
     */
    @Override
    @Caching(evict = {@CacheEvict(value = "category", key = "#p0.id"),
            @CacheEvict(value = "resCategoryNoUpCategoryId", allEntries = true),
            @CacheEvict(value = "resCategoryByUpCategoryId", allEntries = true),
            @CacheEvict(value = "isTemplateAndCategoryId", allEntries = true),
            @CacheEvict(value = "categorysByUpCategoryId", allEntries = true)})
    <S extends ResourceCategory> S save(S entity);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "category", key = "#p0.id"),
            @CacheEvict(value = "resCategoryNoUpCategoryId", allEntries = true),
            @CacheEvict(value = "resCategoryByUpCategoryId", allEntries = true),
            @CacheEvict(value = "isTemplateAndCategoryId", allEntries = true),
            @CacheEvict(value = "categorysByUpCategoryId", allEntries = true)})
    void delete(ResourceCategory entity);

    /**
     * The JPQL positional parameter ?1 is bound to upCategoryId, and the result is cached per
     * parent id.
     */
    @Cacheable(cacheNames = "resCategoryByUpCategoryId", key = "#p0")
    @Query(value = "from ResourceCategory where dataStatus = '1' and upCategoryId = ?1")
    List<ResourceCategory> findResourceSpecCategorysByUpCategoryId(Long upCategoryId);

    /**
     * With no parameters and no key, every call shares one default cache key, so the whole
     * top-level list is a single entry.
     */
    @Cacheable(cacheNames = "resCategoryNoUpCategoryId")
    @Query(value = "from ResourceCategory where dataStatus = '1' and upCategoryId is null")
    List<ResourceCategory> findResourceSpecCategorysNoUpCategoryId();

}
