/*
 * Pairs a MissionHeadEntity with a MissionDetailEntity, and both start null. MissionDetailEntity
 * is the type AppController parses from each mission class to map actions to mission IDs.
 */
package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

public class MissionEntity implements Serializable {

    private MissionHeadEntity headEntity;
    private MissionDetailEntity detailEntity;

    public MissionHeadEntity getHeadEntity() {
        return headEntity;
    }

    public void setHeadEntity(MissionHeadEntity headEntity) {
        this.headEntity = headEntity;
    }

    public MissionDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(MissionDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
