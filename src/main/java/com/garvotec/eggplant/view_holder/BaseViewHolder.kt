/*
 * Inflates the given layout with no parent at construction and exposes it as rootView.
 */
package com.garvotec.eggplant.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View

open class BaseViewHolder(val layoutId: Int, context: Context) {
    val rootView: View = LayoutInflater.from(context).inflate(layoutId, null)
}
