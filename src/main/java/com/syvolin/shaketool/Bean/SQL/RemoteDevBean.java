package com.syvolin.shaketool.Bean.SQL;

/** A remote device added by QR code, stored in the RemoteDevBean table. */
public class RemoteDevBean {
    private Long id;
    private String remoteID;
    private String remoteName;
    private String remoteBrand;
    private String remoteModel;
    private String remoteGroupID;
    private String remoteRemark;
    private String remoteDetail;

    public RemoteDevBean(Long id, String remoteID, String remoteName, String remoteBrand, String remoteModel,
                         String remoteGroupID, String remoteRemark, String remoteDetail) {
        this.id = id;
        this.remoteID = remoteID;
        this.remoteName = remoteName;
        this.remoteBrand = remoteBrand;
        this.remoteModel = remoteModel;
        this.remoteGroupID = remoteGroupID;
        this.remoteRemark = remoteRemark;
        this.remoteDetail = remoteDetail;
    }

    public String getRemoteID() {
        return remoteID;
    }
}
