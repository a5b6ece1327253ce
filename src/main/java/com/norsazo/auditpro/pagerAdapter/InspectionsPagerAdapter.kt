/*
 * Supplies pages to a ViewPager from two parallel lists, where every add method appends a fragment
 * and its tab title together so that both share one index. getItem, getPageTitle and getCount read
 * those lists by position. The variant adders first replace the fragment's arguments with a bundle
 * whose keys differ per method. Nothing here calls notifyDataSetChanged, so pages are expected to
 * be added before the pager first reads the adapter.
 */
package com.norsazo.auditpro.pagerAdapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class InspectionsPagerAdapter (fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {

    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private val fragmentListName: ArrayList<String> = ArrayList()

    /**
     * The query goes under "query-idz", a key that neither of the other bundle-building adders
     * uses.
     */
    fun editTemplateAddFragments(fragment: Fragment, title: String, query: String){
        val bundle = bundleOf(
            "query-idz" to query
        )
        fragment.arguments = bundle
        fragmentList.add(fragment)
        fragmentListName.add(title)
    }

    /**
     * A null query or templateName is still stored in the bundle, as a null value under its key.
     */
    fun addFragmentsInspection(fragment: Fragment, title: String, query: String?, templateName:String?){
        val bundle = bundleOf(
            "query-id" to query,
            "templateName" to templateName
        )
        fragment.arguments = bundle
        fragmentList.add(fragment)
        fragmentListName.add(title)
    }

    fun addFragmentsInspectionDetails(fragment: Fragment, title: String, query:String?){
        val bundle = bundleOf(
            "query-id" to query
        )
        fragment.arguments = bundle
        fragmentList.add(fragment)
        fragmentListName.add(title)
    }

    /**
     * Leaves whatever arguments the fragment already carries untouched.
     */
    fun addFragment(fragment: Fragment, title: String){
        fragmentList.add(fragment)
        fragmentListName.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentListName[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
