/*
 * A named action; it holds nothing but the name it was built with.
 */
package io.github.galvidor.actionale.core.action

class Action(val name: String)
