/*
 * Update check result: download url, version, version type and update notes, all plain strings
 * with getters only. The class does no version comparison itself.
 */
package com.evriza.mcall2.entity.bean;

public class UpdateApk {

    private String UpdateUrl;
    private String Version;
    private String VerType;
    private String UpdateContent;

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public String getVersion() {
        return Version;
    }

    public String getVerType() {
        return VerType;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }
}
