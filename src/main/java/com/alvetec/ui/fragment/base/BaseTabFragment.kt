/*
 * Shared base type for fragments shown as tabs; it adds no members of its own.
 */
package com.alvetec.ui.fragment.base

import com.alvetec.ui.fragment.base.main.BaseFragment

abstract class BaseTabFragment: BaseFragment()
