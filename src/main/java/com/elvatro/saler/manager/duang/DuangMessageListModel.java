/*
 * Wraps a list of ContentBean entries, each a read-only set of six string fields.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;
import java.util.List;

public class DuangMessageListModel implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Here confirmStatus is a String, whereas DuangMessageInsertModel holds it as an int, so
         * moving a value between the two needs a conversion.
         */
        private String confirmStatus;
        private String evenConfirmed;
        private String id;
        private String pushTime;
        private String title;
        private String typeName;

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public String getEvenConfirmed() {
            return evenConfirmed;
        }

        public String getId() {
            return id;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
