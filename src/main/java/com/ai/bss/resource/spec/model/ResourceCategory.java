package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A resource category; upCategoryId names its parent and is null for a top-level category.
 * Only categories with dataStatus '1' are active.
 */
@Entity
public class ResourceCategory {

    @Id
    @GeneratedValue
    private Long id;

    private Long upCategoryId;

    private String dataStatus;

    protected ResourceCategory() {
    }

    public ResourceCategory(Long upCategoryId, String dataStatus) {
        this.upCategoryId = upCategoryId;
        this.dataStatus = dataStatus;
    }

    public Long getId() {
        return id;
    }
}
