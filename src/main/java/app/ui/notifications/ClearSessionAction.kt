/*
 * Turns the pager's clear method into a no-argument function, bound to that pager instance when
 * constructed.
 */
package app.ui.notifications

import app.paging.ChallengeListPager

class ClearSessionAction(private val viewModel: ChallengeListPager) : Function0<Unit> by viewModel::clear
