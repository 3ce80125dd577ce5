package com.dalroren.dalroren;

/***
 * Actions represent units of work for a Drone.
 */
public interface Action {
    /***
     * Returns a string describing this action object.
     */
    String getDescription();

    /***
     * Start performing this action.
     */
    void perform(DalrorenCallback<Boolean> cb);

    /***
     * Stop performing this action.
     */
    void stop();
}
