/*
 * Callback contract for reacting when the page at a given position is selected.
 */
package com.velriro.lxq.manager.ui;

interface PageSelectListener {
	void selectPage(int position);
}
