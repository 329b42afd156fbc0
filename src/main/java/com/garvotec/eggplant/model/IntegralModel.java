/*
 * Empty model that satisfies the blank contract and declares no members of its own.
 */
package com.garvotec.eggplant.model;

import com.garvotec.eggplant.contract.BlankContract;

public class IntegralModel implements BlankContract.Model {
}
