/*
 * Splits the cells into groups joined by up, down, left or right adjacency, using a stack-based
 * depth-first search.
 */
package com.gartedor.battleship.util

// This function finds connected ships by grouping cells considered to be neighbors
fun findShips(board: Set<Pair<Int, Int>>): List<Set<Pair<Int, Int>>> {
    val visited = mutableSetOf<Pair<Int, Int>>()
    val ships = mutableListOf<Set<Pair<Int, Int>>>()

    for (cell in board) {
        if (cell in visited) continue
        val stack = mutableListOf(cell)
        val ship = mutableSetOf<Pair<Int, Int>>()
        while (stack.isNotEmpty()) {
            val current = stack.removeAt(stack.lastIndex)
            // A cell may be pushed twice before it is popped, so this skips repeats.
            if (current in visited) continue
            visited.add(current)
            ship.add(current)
            val (x, y) = current
            // Diagonals are not checked, so (0,0) and (1,1) end up in two separate sets.
            listOf(
                x - 1 to y,
                x + 1 to y,
                x to y - 1,
                x to y + 1
            ).forEach { neighbor ->
                if (neighbor in board && neighbor !in visited) {
                    stack.add(neighbor)
                }
            }
        }
        ships.add(ship)
    }
    // An empty board gives an empty list.
    return ships
}
