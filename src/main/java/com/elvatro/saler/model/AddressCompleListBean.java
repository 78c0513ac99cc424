/*
 * Pairs a count string with a list of ListDTO entries, each holding an address, id and name.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class AddressCompleListBean implements Serializable {
    /**
     * Nothing in the class ties count to list, so count need not equal list.size(); code should
     * iterate over list itself.
     */
    private String count;
    private List<ListDTO> list;

    public String getCount() {
        return count;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO implements Serializable {
        private String address;
        private String id;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
