/*
 * Pairs a list of user entries with a MemberClassEntity; both start null, so the empty-array
 * defaults of MemberClassEntity only apply once setGroup_ids has run.
 */
package com.elvatra.mobilepay.entity.home;

import java.util.List;

public class MemberEntity {

    private List<RedUserEntity> list;
    private MemberClassEntity group_ids;

    public List<RedUserEntity> getList() {
        return list;
    }

    public void setList(List<RedUserEntity> list) {
        this.list = list;
    }

    public MemberClassEntity getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(MemberClassEntity group_ids) {
        this.group_ids = group_ids;
    }
}
