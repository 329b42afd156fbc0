/*
 * Empty model that satisfies the work list contract and declares no members of its own.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.contract.WorkListContract;

public class HistoryModel implements WorkListContract.WorkListModel {
}
