/*
 * Empty model that satisfies the empty contract and declares no members of its own.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.contract.EmptyContract;

public class HomeBookshelfModel implements EmptyContract.EmptyModel {
}
