// Stand-in for LiteOrm (com.litesuits.orm), not served: only the members this app calls.
package com.litesuits.orm.db.enums;

/**
 * How a primary key gets its value: set by the entity.
 */
public enum AssignType {
    BY_MYSELF
}
