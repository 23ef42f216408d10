/*
 * JPA entity for one relation of a spec, with a generated id, its spec id, creation date and done
 * code.
 */
package com.ai.bss.resource.spec.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A relation of a resource spec; one with no createDate is untreated.
 */
@Entity
public class ResourceSpecRelation {

    @Id
    @GeneratedValue
    private Long id;

    private Long specId;

    private Date createDate;

    private String doneCode;

    protected ResourceSpecRelation() {
    }

    /**
     * Pass a null createDate for an untreated relation; the id stays null until saved.
     */
    public ResourceSpecRelation(Long specId, Date createDate, String doneCode) {
        this.specId = specId;
        this.createDate = createDate;
        this.doneCode = doneCode;
    }

    public Long getId() {
        return id;
    }
}
