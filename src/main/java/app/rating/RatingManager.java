/*
 * Contract for deciding whether to show a rating prompt and for postponing it.
 */
package app.rating;

import cm.lib.core.in.ICMMgr;

public interface RatingManager extends ICMMgr {
    boolean shouldShowRating();

    void postponeRating();
}
