/*
 * Spring Data JPA repository for CommReplyEvent rows. Lookups by entity id, command id and event
 * id all share the "commReplyEvent" cache, each under its own key form. Every save or delete
 * empties that cache completely, along with the CharacteristicSpecList, resourceSpec and
 * businessSpec caches.
 */
package com.ai.bss.resource.spec.repository;

import com.ai.bss.resource.spec.model.CommReplyEvent;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CommReplyEventRepository extends JpaRepository<CommReplyEvent, Long> {
    /**
     * Keyed by the bare Long id, while the other two finders prefix their keys, so findById(7) and
     * findByCommandId(7) become separate entries (7 and "commandId:7") in the same cache.
     */
    @Cacheable(cacheNames = "commReplyEvent", key = "#p0")
    CommReplyEvent findById(Long id);

    @Cacheable(cacheNames = "commReplyEvent", key = "'commandId:' + #p0")
    CommReplyEvent findByCommandId(Long commandId);

    @Cacheable(cacheNames = "commReplyEvent", key = "'eventId:' + #p0")
    CommReplyEvent findByEventId(Long eventId);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "commReplyEvent", allEntries = true),
            @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
            @CacheEvict(value = "resourceSpec", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true),
    })
    <S extends CommReplyEvent> S save(S entity);

    /**
     * All entries are cleared rather than one key, because a row may be cached under its id, its
     * command id and its event id at once.
     */
    @Caching(evict = {
            @CacheEvict(value = "commReplyEvent", allEntries = true),
            @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
            @CacheEvict(value = "resourceSpec", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true),
    })
    void deleteByCommandId(Long commandId);

    @Override
    @Caching(evict = {
            @CacheEvict(value = "commReplyEvent", allEntries = true),
            @CacheEvict(value = "CharacteristicSpecList", allEntries = true),
            @CacheEvict(value = "resourceSpec", allEntries = true),
            @CacheEvict(value = "businessSpec", allEntries = true),
    })
    void delete(CommReplyEvent entity);
}
