package com.garvotec.eggplant.model;

import com.garvotec.eggplant.contract.PlaceholderContract;

/**
 * Declares no methods of its own.
 */
public class HomeWeekModel  implements PlaceholderContract.Model {
}
