/*
 * JPA entity pairing a command id with an event id under a generated key assigned on save.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The reply event of a command.
 */
@Entity
public class CommReplyEvent {

    @Id
    @GeneratedValue
    private Long id;

    private Long commandId;

    private Long eventId;

    /**
     * No-argument constructor that JPA uses when loading rows.
     */
    protected CommReplyEvent() {
    }

    public CommReplyEvent(Long commandId, Long eventId) {
        this.commandId = commandId;
        this.eventId = eventId;
    }

    public Long getId() {
        return id;
    }
}
