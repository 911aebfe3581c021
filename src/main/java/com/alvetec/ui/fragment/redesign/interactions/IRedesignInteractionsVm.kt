/*
 * Declares no members; it only extends IBaseGroupieViewModel under its own name.
 */
package com.alvetec.ui.fragment.redesign.interactions

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignInteractionsVm: IBaseGroupieViewModel
