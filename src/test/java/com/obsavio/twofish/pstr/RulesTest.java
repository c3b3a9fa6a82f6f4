/*
 * Checks lane moves and spawn-wait bounds without launching the phone.
 */
package com.obsavio.twofish.pstr;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RulesTest {

	@Test
	public void aLaneMoveTowardTheLaneTheCarIsInStaysPut() {
		// An empty region makes the car 0 wide, so its x is the lane centre; the lane is set at
		// once, so the second left move mid-slide adds no slide.
		PlayerCar car = new PlayerCar(new TextureRegion(), 2);
		float x = car.getX();
		car.tryMoveRight();
		car.act(1);
		assertEquals(x, car.getX(), 0);
		car.tryMoveLeft();
		car.act(0.05f);
		car.tryMoveLeft();
		car.act(1);
		assertEquals(PlayerCar.laneCenter(2), car.getX(), 0);
	}

	@Test
	public void spawnWaitsStayWithinTheBounds() {
		TrafficGame.spawntimeMin = 450 * 1000000f;
		TrafficGame.spawntimeMax = 550 * 1000000f;
		for (int n = 0; n < 1000; n++) {
			long wait = TrafficGame.spawnWait();
			assertTrue(wait >= 450000000L && wait <= 550000000L);
		}
	}
}
