/*
 * Base type whose subclasses each carry the ActionContext passed at construction.
 */
package app.actions

import app.actiontypes.ActionContext

abstract class Action (val actionType: ActionContext)
