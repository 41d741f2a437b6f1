/*
 * Serializable holder for one achievement id.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

public class HonerItem implements Serializable {

    /**
     * An int, so it reads 0 until set.
     */
    public int idAchievement;

    public int getIdAchievement() {
        return idAchievement;
    }

    public void setIdAchievement(int idAchievement) {
        this.idAchievement = idAchievement;
    }
}
