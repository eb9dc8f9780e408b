/*
 * Plain bean for one tracked element of the Mars configuration: its id, name, view path, pk, the
 * class name of its screen, the app version it applies to, and a take_effect flag. Each getter
 * returns the value last set, which is null, or false for take_effect, until a setter runs.
 */
package com.brarizo.mobile.datatype;

/**
 * One element the Mars configuration tracks: its element id and the event name it reports.
 */
public class ConfigView {
    private String id;
    private String name;
    private String path;
    private String pk;
    private String cur_class_name;
    private String app_version;
    private boolean take_effect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getCur_class_name() {
        return cur_class_name;
    }

    public void setCur_class_name(String cur_class_name) {
        this.cur_class_name = cur_class_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public boolean getTake_effect() {
        return take_effect;
    }

    public void setTake_effect(boolean take_effect) {
        this.take_effect = take_effect;
    }
}
