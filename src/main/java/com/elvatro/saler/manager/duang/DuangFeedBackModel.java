/*
 * Wraps a list of ContentBean entries, each a read-only set of strings plus an int status. Both
 * classes are Serializable, so the wrapper can be written out through Java serialization together
 * with its entries.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;
import java.util.List;

public class DuangFeedBackModel implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String content;
        private String createTime;
        private String id;
        /**
         * The only int field, so an unset status reads 0 rather than null.
         */
        private int status;
        private String typeName;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
