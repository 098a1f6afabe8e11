/*
 * Verification task that sends its event key once through EventSender, names itself
 * RangersEventVerify, and uses a single one-second retry interval and timeout.
 */
package com.velvolor.common.tools;

public class EventVerifyTask extends BaseEventTask {

    public final String eventKey;

    public EventVerifyTask(TaskConfig config, String eventKey) {
        super(config);
        this.eventKey = eventKey;
    }

    @Override
    public String getEventName() {
        return "RangersEventVerify";
    }

    @Override
    public boolean sendVerifyEvent() {
        // Returns true whenever send returns normally, so the task's success never depends on
        // send's outcome.
        EventSender.send(null, eventKey);
        return true;
    }

    @Override
    public long[] getRetryIntervals() {
        return new long[]{1000L};
    }

    @Override
    public long getTimeoutMillis() {
        return 1000L;
    }

    @Override
    public boolean shouldRetry() {
        return true;
    }
}
