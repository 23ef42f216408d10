/*
 * Boots the full application context, takes the two repositories and a TransactionTemplate from it
 * as beans, and prints each lookup result so the stored data can be checked by hand.
 */
package com.ai.bss.resource.spec;

import com.ai.bss.resource.spec.model.CommReplyEvent;
import com.ai.bss.resource.spec.model.ResourceSpecRelation;
import com.ai.bss.resource.spec.repository.CommReplyEventRepository;
import com.ai.bss.resource.spec.repository.ResourceSpecRelationRepository;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Starts the back end, saves a reply event and spec relations, looks them up, deletes the event by
 * its command id and looks again.
 */
public class ResourceSpecExample {

    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(ResourceSpecApplication.class, args);
        CommReplyEventRepository events = context.getBean(CommReplyEventRepository.class);
        ResourceSpecRelationRepository relations = context.getBean(ResourceSpecRelationRepository.class);
        // save returns the stored entity with its generated id, which the lookup by command id 100
        // should match.
        System.out.println("saved event " + events.save(new CommReplyEvent(100L, 200L)).getId()
                + ", found by command id 100: " + events.findByCommandId(100L).getId());
        relations.save(Arrays.asList(new ResourceSpecRelation(7L, null, "U"), new ResourceSpecRelation(8L, null, "U")));
        // Both relations have no create date and done code U, so on an otherwise empty table this
        // prints 2.
        System.out.println("untreated relations with done code U: " + relations.findByCreateDateIsNullAndAndDoneCode("U").size());
        // The derived delete goes through the transaction template so that it has an active
        // transaction.
        context.getBean(TransactionTemplate.class).execute(status -> {
            events.deleteByCommandId(100L);
            return null;
        });
        // findByCommandId gives null once the event is gone, so this prints null.
        System.out.println("after deleteByCommandId(100), found: " + events.findByCommandId(100L));
        context.close();
    }
}
