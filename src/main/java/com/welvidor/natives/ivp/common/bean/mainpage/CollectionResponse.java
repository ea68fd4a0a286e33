/*
 * Wraps the collectScoreRank list of CollectionBean entries, which stays null until set; the
 * getter returns that same reference.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class CollectionResponse {

    public List<CollectionBean> collectScoreRank;

    public List<CollectionBean> getCollectScoreRank() {
        return collectScoreRank;
    }

    public void setCollectScoreRank(List<CollectionBean> collectScoreRank) {
        this.collectScoreRank = collectScoreRank;
    }

    @Override
    public String toString() {
        // The printed label is collectionBeanList rather than the field name, so searches of
        // logged output must use that text.
        return "CollectionResponse{" +
                "collectionBeanList=" + collectScoreRank +
                '}';
    }
}
