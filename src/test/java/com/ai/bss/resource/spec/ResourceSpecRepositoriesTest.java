/*
 * Spring Boot integration tests that autowire the three repositories, a JdbcTemplate and a
 * TransactionTemplate from the application context. They check what repository lookups return
 * after saves and deletes, and use raw SQL to change a row behind the repository to reveal cached
 * results. Derived deletes run inside the transaction template.
 */
package com.ai.bss.resource.spec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ai.bss.resource.spec.model.CommReplyEvent;
import com.ai.bss.resource.spec.model.ResourceCategory;
import com.ai.bss.resource.spec.model.ResourceSpecRelation;
import com.ai.bss.resource.spec.repository.CommReplyEventRepository;
import com.ai.bss.resource.spec.repository.ResourceCategoryRepository;
import com.ai.bss.resource.spec.repository.ResourceSpecRelationRepository;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.support.TransactionTemplate;

@RunWith(SpringRunner.class)
@SpringBootTest
public class ResourceSpecRepositoriesTest {

    @Autowired
    private CommReplyEventRepository events;

    @Autowired
    private ResourceCategoryRepository categories;

    @Autowired
    private ResourceSpecRelationRepository relations;

    /**
     * Deletes rows without going through a repository, so a stale cached lookup becomes visible.
     */
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TransactionTemplate tx;

    /**
     * Lookups by id, command id and event id with the same number each find their own event, are
     * served from the cache, and every change clears it.
     */
    @Test
    public void replyEventLookupsAreCachedUntilAChange() {
        // b's generated id becomes a's command id and c's event id, so all three lookups use one
        // number yet must return different events.
        CommReplyEvent b = events.save(new CommReplyEvent(0L, 0L));
        Long id = b.getId();
        CommReplyEvent a = events.save(new CommReplyEvent(id, null));
        CommReplyEvent c = events.save(new CommReplyEvent(null, id));
        assertEquals(id, events.findById(id).getId());
        assertEquals(a.getId(), events.findByCommandId(id).getId());
        assertEquals(c.getId(), events.findByEventId(id).getId());
        // Removing a by SQL bypasses the repository; the lookup still returning a shows the result
        // came from the cache.
        jdbc.update("delete from comm_reply_event where id = ?", a.getId());
        assertEquals(a.getId(), events.findByCommandId(id).getId());
        // Re-saving b counts as a change and clears the cache, so the next lookup reads the
        // database and finds a gone.
        events.save(b);
        assertNull(events.findByCommandId(id));
        assertEquals(c.getId(), events.findByEventId(id).getId());
        events.delete(c);
        assertNull(events.findByEventId(id));
        assertEquals(id, events.findById(id).getId());
        tx.execute(status -> {
            // b was saved with command id 0, so this removes it and the lookup by its id then
            // finds nothing.
            events.deleteByCommandId(0L);
            return null;
        });
        assertNull(events.findById(id));
    }

    /**
     * The active-only queries skip other data statuses; a saved or deleted category shows at once.
     */
    @Test
    public void categoryLookupsAreCachedUntilAChange() {
        ResourceCategory top = categories.save(new ResourceCategory(null, "1"));
        Long id = top.getId();
        ResourceCategory active = categories.save(new ResourceCategory(id, "1"));
        categories.save(new ResourceCategory(id, "0"));
        categories.save(new ResourceCategory(null, "0"));
        ResourceCategory found = categories.findById(id);
        // The same instance twice means the second findById was served from the cache.
        assertSame(found, categories.findById(id));
        // Both children of top match whatever their status; the active-only query below returns
        // just the one with '1'.
        assertEquals(2, categories.findByUpCategoryId(id).size());
        assertEquals(active.getId(), categories.findResourceSpecCategorysByUpCategoryId(id).get(0).getId());
        // Of the two top-level categories, only top is active.
        assertEquals(1, categories.findResourceSpecCategorysNoUpCategoryId().size());
        assertEquals(2, categories.findAll((root, query, cb) -> cb.equal(root.get("dataStatus"), "0")).size());
        categories.save(new ResourceCategory(id, "1"));
        assertEquals(3, categories.findByUpCategoryId(id).size());
        assertEquals(2, categories.findResourceSpecCategorysByUpCategoryId(id).size());
        categories.delete(active);
        assertEquals(1, categories.findResourceSpecCategorysByUpCategoryId(id).size());
        categories.save(found);
        // Saving cleared the cache, so findById loads a fresh instance.
        assertNotSame(found, categories.findById(id));
        categories.delete(found);
        assertNull(categories.findById(id));
    }

    /**
     * Untreated relations are those with no create date and the given done code.
     */
    @Test
    public void specRelationsAreFoundAndDeletedBySpecId() {
        // Two untreated U relations for spec 1, one dated relation for spec 2 and one untreated D
        // relation for spec 3.
        relations.save(Arrays.asList(new ResourceSpecRelation(1L, null, "U"), new ResourceSpecRelation(1L, null, "U"),
                new ResourceSpecRelation(2L, new Date(), "U"), new ResourceSpecRelation(3L, null, "D")));
        assertEquals(2, relations.findByCreateDateIsNullAndAndDoneCode("U").size());
        assertEquals(2, relations.findBySpecId(1L).size());
        tx.execute(status -> {
            relations.deleteBySpecId(1L);
            // Spec 4 has no relations, so only spec 2's row is removed here.
            relations.deleteBySpecIdIn(Arrays.asList(2L, 4L));
            return null;
        });
        // Only the spec 3 relation remains.
        assertEquals(1, relations.count());
    }
}
